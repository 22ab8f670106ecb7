/* Quiz pages: a tap on a label checks its radio button or toggles its checkbox. */
document.addEventListener('click', function (ev) {
    var t = ev.target;
    if (t.tagName === 'LABEL' && t.htmlFor) {
        var input = document.getElementById(t.htmlFor);
        if (input) input.checked = input.type === 'radio' ? true : !input.checked;
    }
});
