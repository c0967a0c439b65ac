package com.quamezo.shuxieapp.utils

object DigitalConversion {
    private const val DIGITS = "零一二三四五六七八九"
    private val UNITS = arrayOf("", "十", "百", "千")

    /**
     * 1 -> 一, 10 -> 十, 12 -> 十二, 21 -> 二十一, 105 -> 一百零五, 10010 -> 一万零一十.
     */
    fun numberToChinese(n: Int): String {
        if (n < 10) return DIGITS[n].toString()
        if (n < 20) return "十" + (if (n % 10 == 0) "" else DIGITS[n % 10].toString())
        if (n >= 10000) {
            val low = n % 10000
            val lowText = if (low == 0) "" else (if (low < 1000) "零" else "") + section(low)
            return numberToChinese(n / 10000) + "万" + lowText
        }
        return section(n)
    }

    private fun section(n: Int): String {
        val s = n.toString()
        val sb = StringBuilder()
        var zero = false
        for ((i, c) in s.withIndex()) {
            val d = c - '0'
            if (d == 0) {
                zero = true
            } else {
                if (zero) sb.append('零')
                zero = false
                sb.append(DIGITS[d]).append(UNITS[s.length - 1 - i])
            }
        }
        return sb.toString()
    }
}
