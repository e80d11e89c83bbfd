// The marking script of the stand-in's PAN_TI package: compares the student's answers with the
// question's. Each function takes the JSON text the app sends and returns, per question, its
// queId and one judge per blank (1 right, 0 wrong).
function judgeOne(valve) {
    var judge = [];
    var answers = valve.answers || [];
    var right = valve.rightAnswers || [];
    for (var i = 0; i < right.length; i++) {
        judge.push(String(answers[i] || "").trim() === String(right[i]).trim() ? 1 : 0);
    }
    return {queId: valve.queId, judge: judge};
}
function judgeAnswer(body) {
    return {result: judgeOne(JSON.parse(body))};
}
function judgeAnswerComposite(body) {
    var valves = JSON.parse(body);
    var results = {};
    for (var i = 0; i < valves.length; i++) {
        results["q" + i] = judgeOne(valves[i]);
    }
    return results;
}
