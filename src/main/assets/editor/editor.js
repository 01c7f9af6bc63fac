/*
 * 記事本文エディタのスクリプト（views/CustomRichEditor から RE.xxx() で呼ばれる）
 * The text of both fields goes back through window.RichEditorBridge on every change, and the
 * decoration state at the caret on every selection change and command.
 */
var RE = {};

RE.bridge = window.RichEditorBridge;
RE.title = document.getElementById('title');
RE.editor = document.getElementById('editor');
/** 本文欄で最後に選択していた範囲（本文欄の外を操作した後の挿入先） */
RE.range = null;

/** 状態を報告するコマンドと DecorationType の対応 */
RE.stateCommands = {
    bold: 'BOLD',
    italic: 'ITALIC',
    underline: 'UNDERLINE',
    strikeThrough: 'STRIKETHROUGH',
    insertOrderedList: 'ORDEREDLIST',
    insertUnorderedList: 'UNORDEREDLIST',
    justifyCenter: 'JUSTIFYCENTER',
    justifyRight: 'JUSTIFYRIGHT'
};
/** 祖先の要素から判定する書式 */
RE.blockTypes = {
    H1: 'H1',
    H2: 'H2',
    H3: 'H3',
    H4: 'H4',
    BLOCKQUOTE: 'BLOCK_QUOTE'
};

RE.isInEditor = function(node) {
    return node != null && RE.editor.contains(node);
};

/** 本文が空の時だけプレースホルダを出す */
RE.updatePlaceholder = function() {
    var empty = RE.editor.textContent === ''
            && RE.editor.querySelector('img,iframe,hr,table') == null;
    RE.editor.classList.toggle('empty', empty);
};

/** 本文とタイトルを報告する */
RE.reportText = function() {
    RE.updatePlaceholder();
    RE.bridge.onTextChange(RE.editor.innerHTML, RE.title.value);
};

/** カーソル位置の書式を報告する（カーソルが本文欄にある時だけ） */
RE.reportDecoration = function() {
    var sel = window.getSelection();
    if (sel.rangeCount == 0 || !RE.isInEditor(sel.anchorNode)) return;
    RE.range = sel.getRangeAt(0).cloneRange();
    var types = [];
    for (var command in RE.stateCommands) {
        if (document.queryCommandState(command)) types.push(RE.stateCommands[command]);
    }
    for (var node = sel.anchorNode; node && node !== RE.editor; node = node.parentNode) {
        var type = RE.blockTypes[node.nodeName];
        if (type && types.indexOf(type) < 0) types.push(type);
    }
    RE.bridge.onDecorationChange(types.join(','),
            String(document.queryCommandValue('fontSize') || ''),
            String(document.queryCommandValue('foreColor') || ''),
            String(document.queryCommandValue('backColor') || ''));
};

/** 本文欄に選択範囲を戻す（記録がなければ末尾） */
RE.restoreRange = function() {
    var sel = window.getSelection();
    if (document.activeElement === RE.editor && sel.rangeCount > 0 && RE.isInEditor(sel.anchorNode)) return;
    RE.editor.focus();
    var range = RE.range;
    if (range == null || !RE.isInEditor(range.startContainer)) {
        range = document.createRange();
        range.selectNodeContents(RE.editor);
        range.collapse(false);
    }
    sel.removeAllRanges();
    sel.addRange(range);
};

RE.exec = function(command, value) {
    RE.restoreRange();
    document.execCommand(command, false, value);
    RE.reportText();
    RE.reportDecoration();
};

/** 色は style 属性で付ける（"rgba(...)" をそのまま残すため） */
RE.execWithCss = function(command, value) {
    RE.restoreRange();
    document.execCommand('styleWithCSS', false, true);
    RE.exec(command, value);
    document.execCommand('styleWithCSS', false, false);
};

RE.setHtml = function(html) {
    RE.editor.innerHTML = html;
    RE.range = null;
    RE.reportText();
};

RE.setTitle = function(title) {
    RE.title.value = title;
    RE.reportText();
};

RE.setPlaceholder = function(text) {
    RE.editor.setAttribute('placeholder', text);
};

RE.setTitlePlaceholder = function(text) {
    RE.title.placeholder = text;
};

RE.focus = function() {
    RE.restoreRange();
};

RE.setBold = function() { RE.exec('bold'); };
RE.setItalic = function() { RE.exec('italic'); };
RE.setUnderline = function() { RE.exec('underline'); };
RE.setStrikeThrough = function() { RE.exec('strikeThrough'); };
RE.removeFormat = function() { RE.exec('removeFormat'); };
RE.undo = function() { RE.exec('undo'); };
RE.redo = function() { RE.exec('redo'); };
RE.delete = function() { RE.exec('delete'); };
RE.setBullets = function() { RE.exec('insertUnorderedList'); };
RE.setNumbers = function() { RE.exec('insertOrderedList'); };
RE.setFontSize = function(size) { RE.exec('fontSize', size); };
RE.setJustify = function(side) { RE.exec('justify' + side); };
RE.setTextColor = function(color) { RE.execWithCss('foreColor', color); };
RE.setTextBackgroundColor = function(color) { RE.execWithCss('hiliteColor', color); };
RE.insertHtml = function(html) { RE.exec('insertHTML', html); };

RE.disableStrikeThrough = function() {
    RE.restoreRange();
    if (document.queryCommandState('strikeThrough')) RE.exec('strikeThrough');
};

RE.clearList = function() {
    RE.restoreRange();
    if (document.queryCommandState('insertOrderedList')) {
        RE.exec('insertOrderedList');
    } else if (document.queryCommandState('insertUnorderedList')) {
        RE.exec('insertUnorderedList');
    }
};

/** 見出し（0で通常の段落） */
RE.setHeading = function(level) {
    RE.exec('formatBlock', level > 0 ? '<h' + level + '>' : '<div>');
};

/** 引用の中なら引用を外し、外なら引用にする */
RE.setBlockquote = function() {
    RE.restoreRange();
    var quote = null;
    for (var node = window.getSelection().anchorNode; node && node !== RE.editor; node = node.parentNode) {
        if (node.nodeName == 'BLOCKQUOTE') quote = node;
    }
    if (quote == null) {
        RE.exec('formatBlock', '<blockquote>');
        return;
    }
    var parent = quote.parentNode;
    while (quote.firstChild) parent.insertBefore(quote.firstChild, quote);
    parent.removeChild(quote);
    RE.reportText();
    RE.reportDecoration();
};

RE.insertLink = function(href, title) {
    var a = document.createElement('a');
    a.setAttribute('href', href);
    a.textContent = title;
    RE.exec('insertHTML', a.outerHTML);
};

/** リッチリンクのHTMLをそのまま挿入する（script も残し、実行はしない） */
RE.insertRichLink = function(html) {
    RE.restoreRange();
    var sel = window.getSelection();
    var range = sel.getRangeAt(0);
    var template = document.createElement('template');
    template.innerHTML = html;
    var last = template.content.lastChild;
    range.deleteContents();
    // リンクの中には入れない（リンク挿入直後はカーソルがリンクの末尾にある）
    var link = range.startContainer.parentNode.closest('a');
    if (link && RE.isInEditor(link)) range.setStartAfter(link);
    range.insertNode(template.content);
    if (last) {
        range.setStartAfter(last);
        range.collapse(true);
        sel.removeAllRanges();
        sel.addRange(range);
    }
    RE.reportText();
    RE.reportDecoration();
};

/** src が url の画像まで本文をスクロールする */
RE.scrollToImage = function(url) {
    var images = RE.editor.getElementsByTagName('img');
    for (var i = 0; i < images.length; i++) {
        if (images[i].getAttribute('src') == url) {
            images[i].scrollIntoView();
            return;
        }
    }
};

RE.editor.addEventListener('input', RE.reportText);
RE.title.addEventListener('input', RE.reportText);
// タイトルは1行（改行キーを無視する）
RE.title.addEventListener('keydown', function(e) {
    if (e.keyCode == 13) e.preventDefault();
});
document.addEventListener('selectionchange', RE.reportDecoration);
RE.title.addEventListener('focus', function() { RE.bridge.onClick('title'); });
RE.title.addEventListener('click', function() { RE.bridge.onClick('title'); });
RE.editor.addEventListener('focus', function() { RE.bridge.onClick('editor'); });
RE.editor.addEventListener('click', function() { RE.bridge.onClick('editor'); });

// 初期表示：Java側が持っている内容を読み込む（以後の変更は RE.xxx() で届く）
RE.bridge.onReady();
RE.title.value = RE.bridge.getTitle();
RE.title.placeholder = RE.bridge.getTitlePlaceholder();
RE.editor.setAttribute('placeholder', RE.bridge.getPlaceholder());
RE.editor.innerHTML = RE.bridge.getHtml();
RE.updatePlaceholder();
