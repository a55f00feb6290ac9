/*
 * Server replacement for the app's REST backend: the practice exams ("little" service) - categories,
 * papers of a category, a paper with its questions, and handing in answers (scored here; the answer
 * also says which share of earlier attempts at the paper scored lower).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PracticeHandler {
    private final Store store;

    PracticeHandler(Store store) {
        this.store = store;
    }

    void register(Server s) {
        s.route("little/getCategoryList", r -> store.list("examCategories"));
        s.route("little/getAllPaper", this::papers);
        s.route("little/getPaperById", r -> test(paper(r), null));
        s.route("little/commit", this::commit);
    }

    private Object papers(Req r) {
        String category = r.need("id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.objects("papers")) {
            if (category.equals(Store.str(p, "categoryId"))) out.add(Store.copy(p, "typeDto", "attempts"));
        }
        return out;
    }

    private JsonObject paper(Req r) {
        return store.need("papers", "paperId", r.need("paperId"), "试卷不存在");
    }

    /** The PracticeTest bean: the paper's questions, with the caller's answers filled in when given. */
    private JsonObject test(JsonObject p, Map<String, String> answers) {
        JsonObject t = new JsonObject();
        t.addProperty("id", Store.str(p, "paperId"));
        t.addProperty("paperName", Store.str(p, "paperName"));
        t.addProperty("examTime", Store.num(p, "examTime"));
        JsonArray types = Store.arr(p, "typeDto").deepCopy();
        float total = 0;
        for (JsonObject type : Store.objects(types)) {
            for (JsonObject q : Store.objects(Store.arr(type, "questionDtos"))) {
                total += Float.parseFloat(Store.str(q, "questionScore"));
                if (answers != null) q.addProperty("myAnswer", answers.get(Store.str(q, "id")));
            }
        }
        t.addProperty("totalScore", total);
        t.add("typeDto", types);
        return t;
    }

    /** commitJson: [{"typeId":..,"questionList":[{"id":..,"item":answer}]}]; startTime "yyyy-MM-dd HH:mm". */
    private Object commit(Req r) {
        JsonObject p = paper(r);
        String json = r.get("commitJson");
        if (json == null) throw new Fail("请先作答");
        Map<String, String> answers = new HashMap<>();
        for (JsonElement type : new JsonParser().parse(json).getAsJsonArray()) {
            for (JsonObject a : Store.objects(Store.arr(type.getAsJsonObject(), "questionList"))) {
                answers.put(Store.str(a, "id"), Store.str(a, "item"));
            }
        }
        JsonObject t = test(p, answers);
        float score = 0;
        for (JsonObject type : Store.objects(t.getAsJsonArray("typeDto"))) {
            for (JsonObject q : Store.objects(Store.arr(type, "questionDtos"))) {
                String mine = answers.get(Store.str(q, "id"));
                if (mine != null && mine.equals(Store.str(q, "answer"))) score += Float.parseFloat(Store.str(q, "questionScore"));
            }
        }
        JsonArray attempts = Store.arr(p, "attempts");
        int lower = 0;
        for (JsonObject a : Store.objects(attempts)) if (Store.num(a, "score") < score) lower++;
        JsonObject attempt = new JsonObject();
        attempt.addProperty("userId", r.myId());
        attempt.addProperty("score", score);
        attempt.addProperty("startTime", r.get("startTime"));
        attempt.addProperty("commitTime", store.now());
        attempts.add(attempt);
        t.addProperty("bitpercent", (attempts.size() == 1 ? 100 : lower * 100 / (attempts.size() - 1)));
        t.addProperty("score", score);
        return t;
    }
}
