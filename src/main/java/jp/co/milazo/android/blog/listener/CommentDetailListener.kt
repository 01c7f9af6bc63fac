/*
 * Declares four callbacks; only onClickReply carries data: an Int number, a name and a body.
 */
package jp.co.milazo.android.blog.listener

interface CommentDetailListener {

    // 返信コメントのドロワーをタップ
    fun onClickReplyCommentDrawer()

    // 返信ボタンをタップ
    fun onClickReply(no: Int, name: String, body: String)

    // コメント詳細-記事タイトルをタップ
    fun onClickArticle()

    // 削除ボタンをタップ
    fun onClickDelete()
}
