/*
 * Declares two no-argument callbacks, and implementers must override both.
 */
package jp.co.milazo.android.blog.listener

interface MyPageListener {

    fun clickBlogButton()

    fun clickAccessAnalysis()
}
