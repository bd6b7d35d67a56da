/*
 * Runtime-retained javax.inject scope; bindings marked with it are shared inside a component of
 * this scope.
 */
package com.renneza.echo.core.di.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScoped
