/*
 * An empty public class with no fields, methods or constructors.
 */
package jp.co.milazo.android.blog.utils;

public class ProgressStub {}
