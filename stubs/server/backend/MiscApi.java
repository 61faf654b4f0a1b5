// Stand-in for the maker's servers' odds and ends that only the otherwise unreached screens use (feedback).
package backend;

import java.util.ArrayList;
import java.util.List;

public class MiscApi implements Backend.Area {
    /** A feedback as received: who sent it, the reply address, the text and the picture addresses. */
    public static class Feedback {
        public int uid;
        public String email, content;
        public List<String> imgUrls = new ArrayList<>();
    }

    public final List<Feedback> feedbacks = new ArrayList<>();

    @Override
    public void routes(Backend s) {
        s.route("DeviceConsumer/notice/userFeedBack", r -> {
            Feedback f = new Feedback();
            f.uid = s.area(AccountApi.class).user(r).uid;
            f.email = r.get("userEmail", "");
            f.content = r.get("content", "");
            for (String u : r.get("imgUrl", "").split(",")) if (!u.isEmpty()) f.imgUrls.add(u);
            if (f.email.isBlank() || f.content.isBlank() && f.imgUrls.isEmpty())
                throw new Backend.Fail(AccountApi.BAD_VALUE, "Empty feedback.");
            feedbacks.add(f);
            return Backend.ok(null);
        });
    }
}
