// Stand-in for the anywheresoftware.b4a runtime, which no registry serves: only the members that
// geodesic calls, written from its callers.
package anywheresoftware.b4a;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.StringJoiner;

public class BA {
    public static ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public HashMap<String, Method> htSubs;
    private final Object target;

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.target = target;
        this.htSubs = htSubs;
    }

    /** Keys each public method whose name starts with '_' by that name without it, lower-cased. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    /** There is no shell mode here. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** Calls the sub on the target and returns its result, or null where the target has no such sub. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String sub, boolean throwIfMissing,
            Object... params) throws Exception {
        // allowDuringPause and throwIfMissing are ignored, so a missing sub gives null even when
        // throwIfMissing is true, unlike the B4A runtime, which raises an error then.
        if (target instanceof SubDelegator) {
            Object result = ((SubDelegator) target).callSub(sub, sender, params);
            if (result != SubDelegator.SubNotFound)
                return result;
        }
        Method m = htSubs == null ? null : htSubs.get(sub.toLowerCase());
        return m == null ? null : m.invoke(target, params);
    }

    /** The object's public fields as text, [Name=value, Name=value]. */
    public static String TypeToString(Object o, boolean unused) {
        StringJoiner text = new StringJoiner(", ", "[", "]");
        try {
            for (Field f : o.getClass().getFields())
                text.add(f.getName() + "=" + f.get(o));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }
}
