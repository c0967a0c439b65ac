package com.quamezo.shuxieapp.utils

/**
 * Marks a writing screen; while one is alive, pen input does not open another screen.
 */
interface WritingActivity
