/* Page functions that the app calls through WebView.loadUrl("javascript:..."): topic content,
   activity walls and chat pages. Elements are found by id; blocks carry the class "block". */
function byId(id) { return document.getElementById(id); }
function each(selector, fn) { var list = document.querySelectorAll(selector); for (var i = 0; i < list.length; i++) fn(list[i]); }

function hideRow(id) { var e = byId(id); if (e) e.style.display = 'none'; }
function visibleDiv(id) { var e = byId(id); if (e) e.style.visibility = 'visible'; }
function invisibleDiv(id) { var e = byId(id); if (e) e.style.visibility = 'hidden'; }
function addcheckbox() { each('input.select', function (c) { c.style.display = 'inline'; }); }
function removecheckbox() { each('input.select', function (c) { c.checked = false; c.style.display = 'none'; }); }
function increaseLineHeight(lineHeight) { document.body.style.lineHeight = lineHeight; }

/* background image of an element (attachment state icons, bookmark and voice icons) */
function changeBackgroundImageAttach(id, image) { var e = byId(id); if (e) e.style.backgroundImage = "url('" + image + "')"; }
function changeBackgroundImageBookMark(topicId, image) { changeBackgroundImageAttach('bookmark_' + topicId, image); }
/* theme of the page: the first value names the theme, the second the course or theme id */
function changeBackground(theme, id) { document.body.className = 'theme_' + theme; document.body.setAttribute('data-theme-id', id); }

/* notes badge of a block */
function updateNotesBadgeCounter(blockId, count) { var e = byId('notes_' + blockId); if (e) { e.textContent = count; e.style.display = count > 0 ? 'inline' : 'none'; } }
function updateNotesBadgeCounterUpdate(blockId, count) { updateNotesBadgeCounter(blockId, count); }
function setSpanTextInElementDiv(id, text) { var e = byId(id); if (e) e.textContent = text; }

/* blocks: open, scroll to, and report their heights to the app ("height,blockId,visible") */
function openAllBlocks(open) { each('.panel', function (p) { p.className = open === 'true' ? 'panel open' : 'panel'; }); }
function openParticularBlockInTopicBlockFormat(blockId) { var e = byId(blockId); if (e) { e.className += ' open'; e.scrollIntoView(); } }
function scrollBlockOnTopic(blockId) { var e = byId(blockId); if (e) e.scrollIntoView(); }
function reportBlocks(selector) {
    each(selector, function (b) {
        if (window.MyAndroid) MyAndroid.receiveViewSize(b.offsetHeight + ',' + b.id + ',' + (b.offsetHeight > 0));
    });
}
function getBlocksHeight() { reportBlocks('.block'); }
function getBlocksHeightTopicBlockFormat() { reportBlocks('.panel'); }
function openNavigation() { var e = byId('navigation'); if (e) e.style.display = 'block'; }

/* copies the text of the checked chat messages to the app */
function copychat() {
    var text = [];
    each('input.select:checked', function (c) { var m = byId('message_' + c.value); if (m) text.push(m.textContent); });
    if (window.MyAndroid && MyAndroid.getCopiedText) MyAndroid.getCopiedText(text.join('\n'));
}
