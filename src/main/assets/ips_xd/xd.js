/* The question page's script: the student's choice or blank text goes to the app through the
   bridge handlers "choice" and "blank" ({id, data}); the app calls the page's handlers below.
   The templates are read joined into one line, so nothing here may rely on line breaks. */
(function () {
    var body = document.body;
    var id = body.getAttribute('data-id');
    var answering = body.getAttribute('data-op') === '1';
    var letters = 'ABCDEFGHIJ';
    var list = document.querySelector('.options');
    var kind = list ? list.getAttribute('data-kind') : '';
    var options = list ? list.getElementsByTagName('li') : [];
    var box = document.querySelector('.blanks');
    var blanks = [];
    var current = 0;

    function bridge(callback) {
        if (window.WebViewJavascriptBridge) {
            callback(window.WebViewJavascriptBridge);
        } else {
            document.addEventListener('WebViewJavascriptBridgeReady', function () {
                callback(window.WebViewJavascriptBridge);
            });
        }
    }

    function send(handler, data) {
        bridge(function (b) {
            b.callHandler(handler, JSON.stringify({id: id, data: data}));
        });
    }

    function showAnalysis() {
        document.querySelector('.analysis').style.display = 'block';
    }

    function markChoice(data) {
        for (var i = 0; i < options.length; i++) {
            options[i].className = (data || '').indexOf(letters.charAt(i)) >= 0 ? 'on' : '';
        }
    }

    function choose(index) {
        if (!answering) {
            return;
        }
        var on = [];
        for (var i = 0; i < options.length; i++) {
            var picked = kind === 'single' ? i === index : (i === index) !== (options[i].className === 'on');
            if (picked) {
                on.push(letters.charAt(i));
            }
        }
        markChoice(on.join(','));
        send('choice', on.join(','));
    }

    if (kind === 'single' || kind === 'multiple') {
        for (var i = 0; i < options.length; i++) {
            options[i].onclick = (function (index) {
                return function () {
                    choose(index);
                };
            })(i);
        }
    } else if (list) {
        list.style.display = 'none';
    }

    if (box) {
        var text = document.querySelector('.question').textContent;
        var count = Number(box.getAttribute('data-count')) || Math.max(1, text.split('( )').length - 1);
        for (var j = 0; j < count; j++) {
            var blank = document.createElement('span');
            blank.className = 'blank';
            blank.onclick = (function (index) {
                return function () {
                    current = index;
                    showBlanks();
                };
            })(j);
            box.appendChild(blank);
            blanks.push(blank);
        }
    }

    function showBlanks() {
        for (var i = 0; i < blanks.length; i++) {
            blanks[i].className = i === current ? 'blank current' : 'blank';
        }
    }

    function blankState() {
        return JSON.stringify({hasPrev: current > 0, hasNext: current < blanks.length - 1});
    }

    function sendBlanks() {
        var values = [];
        for (var i = 0; i < blanks.length; i++) {
            values.push(blanks[i].textContent);
        }
        send('blank', blanks.length === 1 ? values[0] : '[' + values.join(',') + ']');
    }

    showBlanks();
    bridge(function (b) {
        b.registerHandler('choiceCallback', markChoice);
        b.registerHandler('answer', showAnalysis);
        b.registerHandler('analysis', showAnalysis);
        b.registerHandler('answerImage', function (src) {
            var photo = document.getElementById('answerImage');
            if (photo) {
                photo.src = src;
                photo.style.display = 'block';
            }
        });
        b.registerHandler('injectBlank', function (data) {
            var values = blanks.length === 1 ? [data] : String(data || '').replace(/^\[|\]$/g, '').split(',');
            for (var i = 0; i < blanks.length; i++) {
                blanks[i].textContent = values[i] || '';
            }
        });
        b.registerHandler('insertBlank', function (data, respond) {
            if (blanks.length && answering) {
                blanks[current].textContent = data;
                sendBlanks();
            }
            respond(blankState());
        });
        b.registerHandler('deleteBlank', function (data, respond) {
            if (blanks.length && answering) {
                blanks[current].textContent = '';
                sendBlanks();
            }
            respond(blankState());
        });
        b.registerHandler('prevBlank', function (data, respond) {
            current = Math.max(0, current - 1);
            showBlanks();
            respond(blankState());
        });
        b.registerHandler('nextBlank', function (data, respond) {
            current = Math.min(blanks.length - 1, current + 1);
            showBlanks();
            respond(blankState());
        });
        b.registerHandler('cancelBlank', function () {
            current = -1;
            showBlanks();
        });
    });
})();
