// Stand-in for the Tencent IM service: the one in-process (static) store of messages, groups, users, read marks and local
// deletions shared by every account of the process. Everything the SDK stand-in reads or writes goes through here.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All state lives in static fields, so it is lost with the process; the IM service keeps history,
 * groups and read marks on its servers.
 */
public final class IMStore {
    public static final String C2C = "c2c_";
    public static final String GROUP = "group_";

    /** Called on the main thread. */
    public interface Listener {
        void onNewMessage(V2TIMMessage msg);

        default void onConversationChanged(String user, String conversationID) {
        }
    }

    public static final class Group {
        public final String id;
        public String name;
        public final Map<String, byte[]> custom = new LinkedHashMap<>();
        public final Set<String> members = new LinkedHashSet<>();

        Group(String id) {
            this.id = id;
            this.name = id;
        }
    }

    private static final List<V2TIMMessage> MESSAGES = new ArrayList<>();
    private static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    private static final Map<String, String[]> USERS = new HashMap<>();
    private static final Map<String, Set<String>> DELETED = new HashMap<>();
    private static final Map<String, Long> READ = new HashMap<>();
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static long seq;

    private IMStore() {
    }

    public static synchronized void clear() {
        MESSAGES.clear();
        GROUPS.clear();
        USERS.clear();
        DELETED.clear();
        READ.clear();
    }

    public static void addListener(Listener l) {
        LISTENERS.add(l);
    }

    public static void removeListener(Listener l) {
        LISTENERS.remove(l);
    }

    public static synchronized void setUser(String id, String nickName, String faceUrl) {
        USERS.put(id, new String[]{nickName == null ? "" : nickName, faceUrl == null ? "" : faceUrl});
    }

    /** {nickName, faceUrl}, empty strings when unknown. */
    static synchronized String[] user(String id) {
        String[] u = USERS.get(id);
        return u == null ? new String[]{"", ""} : u;
    }

    /** The group, created (named after its id, no members) on first use. */
    public static synchronized Group group(String id) {
        // Any id yields a group, so group info for an unknown id succeeds here, where the service
        // reports that the group does not exist.
        return GROUPS.computeIfAbsent(id, Group::new);
    }

    public static synchronized void setGroupCustom(String groupID, String key, String value) {
        group(groupID).custom.put(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public static synchronized void join(String groupID, String user) {
        group(groupID).members.add(user);
    }

    public static synchronized TIMGroupDetailInfoResult groupInfo(String groupID) {
        Group g = group(groupID);
        long last = 0;
        for (V2TIMMessage m : MESSAGES) {
            if (groupID.equals(m.groupID)) last = m.timestamp;
        }
        return new TIMGroupDetailInfoResult(g.id, g.name, new LinkedHashMap<>(g.custom), last);
    }

    /** Stores a message to userID (one-to-one) or to groupID (the sender joins the group) and tells the listeners. */
    public static V2TIMMessage send(String sender, String userID, String groupID, TIMElem... elems) {
        return sendAt(System.currentTimeMillis() / 1000, sender, userID, groupID, elems);
    }

    /** As send, with the message's time (seconds), e.g. for history sent earlier; sent in time order. */
    public static V2TIMMessage sendAt(long time, String sender, String userID, String groupID, TIMElem... elems) {
        TIMMessage t = new TIMMessage();
        for (TIMElem e : elems) t.addElement(e);
        V2TIMMessage m;
        synchronized (IMStore.class) {
            m = new V2TIMMessage(++seq, time, sender, groupID == null ? userID : null, groupID, user(sender)[1], t);
            MESSAGES.add(m);
            if (groupID != null) group(groupID).members.add(sender);
        }
        for (Listener l : LISTENERS) deliver(() -> l.onNewMessage(m));
        return m;
    }

    /** The conversation of m as seen by user, or null when user is not in it. */
    public static String conversationID(V2TIMMessage m, String user) {
        if (m.groupID != null) return GROUP + m.groupID;
        if (Objects.equals(user, m.sender)) return C2C + m.userID;
        if (Objects.equals(user, m.userID)) return C2C + m.sender;
        return null;
    }

    private static boolean deleted(String user, V2TIMMessage m) {
        Set<String> s = DELETED.get(user);
        return s != null && s.contains(m.msgID);
    }

    static synchronized List<V2TIMMessage> history(String user, String peer, String groupID, int count, V2TIMMessage last) {
        String id = groupID != null ? GROUP + groupID : C2C + peer;
        List<V2TIMMessage> out = new ArrayList<>();
        for (int i = MESSAGES.size() - 1; i >= 0 && out.size() < count; i--) {
            V2TIMMessage m = MESSAGES.get(i);
            if ((last == null || m.seq < last.seq) && id.equals(conversationID(m, user)) && !deleted(user, m)) out.add(m);
        }
        return out;
    }

    static void markRead(String user, String conversationID) {
        Long old;
        synchronized (IMStore.class) {
            old = READ.put(user + '|' + conversationID, seq);
        }
        if (old == null || old != seq) changed(user, conversationID);
    }

    static void delete(String user, V2TIMMessage m) {
        synchronized (IMStore.class) {
            DELETED.computeIfAbsent(user, k -> new HashSet<>()).add(m.msgID);
        }
        changed(user, conversationID(m, user));
    }

    private static void changed(String user, String conversationID) {
        if (conversationID == null) return;
        for (Listener l : LISTENERS) deliver(() -> l.onConversationChanged(user, conversationID));
    }

    /** Groups the user is a member of and one-to-one chats with a message left, most recent first. */
    public static synchronized List<V2TIMConversation> conversations(String user) {
        Map<String, V2TIMConversation> map = new LinkedHashMap<>();
        for (Group g : GROUPS.values()) {
            if (g.members.contains(user)) map.put(GROUP + g.id, newConversation(GROUP + g.id));
        }
        for (V2TIMMessage m : MESSAGES) {
            String id = conversationID(m, user);
            if (id == null || deleted(user, m) || (m.groupID != null && !group(m.groupID).members.contains(user))) continue;
            V2TIMConversation c = map.computeIfAbsent(id, IMStore::newConversation);
            c.lastMessage = m;
            if (!user.equals(m.sender) && m.seq > READ.getOrDefault(user + '|' + id, 0L)) c.unreadCount++;
        }
        List<V2TIMConversation> list = new ArrayList<>(map.values());
        list.sort((a, b) -> Long.compare(b.getOrderKey(), a.getOrderKey()));
        return list;
    }

    public static V2TIMConversation conversation(String user, String conversationID) {
        for (V2TIMConversation c : conversations(user)) {
            if (c.conversationID.equals(conversationID)) return c;
        }
        return null;
    }

    public static int totalUnread(String user) {
        int n = 0;
        for (V2TIMConversation c : conversations(user)) n += c.unreadCount;
        return n;
    }

    private static V2TIMConversation newConversation(String id) {
        if (id.startsWith(GROUP)) {
            Group g = group(id.substring(GROUP.length()));
            return new V2TIMConversation(id, V2TIMConversation.V2TIM_GROUP, g.id, g.name);
        }
        String peer = id.substring(C2C.length());
        String[] u = user(peer);
        return new V2TIMConversation(id, V2TIMConversation.V2TIM_C2C, peer, u[0].isEmpty() ? peer : u[0]);
    }

    /** Runs r now on the main thread, otherwise posts it there. */
    static void deliver(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) r.run();
        else new Handler(main).post(r);
    }
}
