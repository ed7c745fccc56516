/*
 * Stand-in for ACRA's org.acra.annotation.ReportsCrashes, the crash reporter's configuration on
 * the Application class: formUri is the URL reports are sent to.
 */
package org.acra.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReportsCrashes {
    String formKey() default "";

    String formUri() default "";
}
