/*
 * Stores ArticleListData under its FileName entry and uses its pager and loaded list to decide
 * whether another page should be fetched.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.ArticleListData
import jp.co.milazo.android.blog.data.enums.FileName

class ArticleListDao(private val context: Context) : FileAccessDao(context) {

    fun readFile(): ArticleListData? {
        return read(FileName.ARTICLE_LIST_DATA_FILE.fileName) as ArticleListData?
    }

    fun writeFile(data: ArticleListData?): Boolean {
        return write(data, FileName.ARTICLE_LIST_DATA_FILE.fileName)
    }

    /**
     * 次ページがあるか否か
     */
    fun hasNextPage(data: ArticleListData): Boolean {
        val list = data.list
        val pager = data.pager
        if (list == null || pager == null) {
            return false
        }
        // There is no next page when current_page already equals or passes next_page; for example,
        // current 3 and next 3 give false.
        if (pager.current_page >= pager.next_page) {
            return false
        }
        // Only a full page counts as having more: 20 items at 20 per page gives true, and 12 items
        // gives false.
        return list.size >= pager.entries_per_page
    }
}
