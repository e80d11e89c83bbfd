/* The marking script of the stand-in's PAN_TI package, run by the app through J2V8
   (AnswerWebBridge.runJudgeScript). The app reads it joined into one line, so nothing here may
   rely on line breaks. Each function takes the JSON text of JudgeQuestionValve (judgeAnswer: one;
   judgeAnswerComposite: a list) and returns, per question, its queId and one judge per blank:
   1 when the student's answer equals the question's right answer, 0 when not. */
function judgeOne(valve) {
    var judge = [];
    var answers = valve.answers || [];
    var right = valve.rightAnswers || [];
    for (var i = 0; i < right.length; i++) {
        judge.push(String(answers[i] === undefined ? "" : answers[i]).trim() === String(right[i]).trim() ? 1 : 0);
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
