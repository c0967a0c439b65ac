/*
 * Reuses WXEntryActivity unchanged, so payment responses also go to the event bus.
 */
package com.quamezo.shuxieapp.wxapi

class WXPayEntryActivity : WXEntryActivity()
