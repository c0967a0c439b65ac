package com.quamezo.shuxieapp.base

/**
 * 声明这个属性代表子类需要使用ViewBinding的那个子类
 */
annotation class CViewBinding
