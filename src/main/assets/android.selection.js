/* Text selection in the topic page: the app passes the touch point and asks for the id of the
   element under it. */
var android = window.android || {};
android.selection = {
    touchElement: null,
    startTouch: function (x, y) { android.selection.touchElement = document.elementFromPoint(x, y); },
    getTouchId: function () {
        var e = android.selection.touchElement;
        while (e && !e.id) e = e.parentNode;
        if (window.MyAndroid && MyAndroid.receiveIdButton) MyAndroid.receiveIdButton(e ? e.id : '');
        return e ? e.id : '';
    }
};
