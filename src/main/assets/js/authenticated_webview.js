// Injected by AuthenticatedWebViewActivity into each page it loads: reports to the app when the
// user starts changing a form (back then asks before leaving) and when the form is sent.
(function () {
    if (window._mobileAppScriptInjected) return;
    window._mobileAppScriptInjected = true;
    function pending(value) {
        _mobileAppNotifyForPendingChanges.postMessage(JSON.stringify({ pendingChanges: value }));
    }
    document.addEventListener('input', function () { pending(true); });
    document.addEventListener('submit', function () { pending(false); });
})();
