// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): marks a Model field stored in a column.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /** Column name; the field name when empty. */
    String name() default "";

    boolean unique() default false;

    /** Creates an index on the column. */
    boolean index() default false;

    /** Foreign key actions, used when the field is a Model. */
    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;

    ForeignKeyAction onUpdate() default ForeignKeyAction.NO_ACTION;

    enum ForeignKeyAction {
        CASCADE, NO_ACTION
    }
}
