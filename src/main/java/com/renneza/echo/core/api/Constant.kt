package com.renneza.echo.core.api

/**
 * 持续60s
 */
const val CAPTCHA_TIME = 60L
