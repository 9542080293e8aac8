/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm's native core cannot load on a
 * desktop JVM). Unlike Realm's own annotation it is kept at run time: the in-memory stand-in finds
 * a model's primary key by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
