/* Marks the selected text of the topic page with a colour (rangy serialises the selection). */
function highlightSelection(colour) {
    var sel = window.getSelection();
    if (!sel || sel.rangeCount === 0) return '';
    var range = sel.getRangeAt(0), mark = document.createElement('span');
    mark.style.backgroundColor = colour;
    mark.appendChild(range.extractContents());
    range.insertNode(mark);
    return window.rangy && rangy.serializeSelection ? rangy.serializeSelection(sel, true) : '';
}
