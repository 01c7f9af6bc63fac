/*
 * An empty public class that declares no fields or methods of its own.
 */
package jp.co.milazo.android.blog;

public class DataBindingTriggerClass {
}
