/*
 * Kept at run time on methods; userDefine defaults to 0 and holds the same kind of int code that
 * ILogin.login and LoginCheck.serverTokenInvalidation take.
 */
package com.zalrerix.zsj.feige.utils.login_check.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 登录拦截注解
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LoginFilter {
    int userDefine() default 0;
}
