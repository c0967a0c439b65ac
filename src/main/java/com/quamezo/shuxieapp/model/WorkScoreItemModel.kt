package com.quamezo.shuxieapp.model

/**
 * The work's item; no field of it is read.
 */
class WorkScoreItemModel
