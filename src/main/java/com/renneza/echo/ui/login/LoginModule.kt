/*
 * Empty Dagger module for the login screens; it declares no bindings.
 */
package com.renneza.echo.ui.login

import dagger.Module

@Module
class LoginModule
