/*
 * Five categories that restrict what the keyboard accepts, including numeric ones.
 */
package com.priritia.sonkwoandroid.kit.view

/**
 * 限定键盘输入内容，PWD_TEXT_NUM，密码类型
 */
enum class InputType{
    NORMAL,ACCOUNT,PHONE_NUM,NUM,PWD_TEXT_NUM
}
