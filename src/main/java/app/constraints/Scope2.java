/*
 * Gives one class, through four untyped slots, a meaning that depends on which constructor made
 * it. One use is a chain of variable scopes: values are looked up and assigned through the parent
 * links, and the evaluator runs statements. The int constructor builds a dependency graph that is
 * walked depth first, with lists borrowed from a pool, or two other sets of containers. Another
 * constructor snapshots a throwable and its causes. The last holds four constraint trackers,
 * reached through a lazily created static instance.
 */
package app.constraints;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import collection.ArrayMap;
import collection.LongSparseArray;
import collection.SimpleArrayMap;
import executor.TaskExecutor;
import interpreter.Evaluator;
import model.ControlValue;
import model.Value;
import pools.SimplePool;
import pools.Variable;
import stacktrace.StackTraceTrimmer;

public class Scope2 {
    public Object evaluator;
    public Object parent;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static Scope2 instance;
    public Object values;
    public Object reserved;

    public Scope2(Scope2 parent, Evaluator evaluator) {
        this.values = new HashMap();
        this.reserved = new HashMap();
        this.parent = parent;
        this.evaluator = evaluator;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context and
     * executor passed to any later call are ignored.
     */
    public synchronized static Scope2 getInstance(Context context, TaskExecutor backgroundExecutor) {
        if (instance == null) {
            instance = new Scope2(context, backgroundExecutor);
        }
        return instance;
    }


    /**
     * Works only when evaluator holds a SimpleArrayMap (int constructor with 2); a node already
     * present keeps its existing edge list.
     */
    public void addNode(Object node) {
        boolean contains = ((SimpleArrayMap) evaluator).indexOfKey(node) >= 0;
        if (!contains) {
            ((SimpleArrayMap) evaluator).put(node, null);
        }
    }

    /**
     * Depth-first post-order walk: list collects finished nodes and set holds the nodes on the
     * current path. With edges A to [B] and B to [A], visiting A puts A in set, descends to B,
     * then meets A in set and throws.
     */
    public void visit(Object node, ArrayList list, HashSet set) {
        if (list.contains(node)) {
            return;
        }
        if (set.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        } else {
            set.add(node);
            ArrayList arrayList = (ArrayList) ((SimpleArrayMap) evaluator).getOrDefault(node, null);
            if (arrayList != null) {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    visit(arrayList.get(i), list, set);
                }
            }
            // Leaving the path before appending lets later branches that reach this node find it
            // in list and skip it, so dependencies always precede their dependents.
            set.remove(node);
            list.add(node);
        }
    }

    /**
     * Borrows a list from the pool kept in parent and falls back to a fresh list when the pool is
     * empty.
     */
    public ArrayList getList() {
        ArrayList list = (ArrayList) ((SimplePool) parent).acquire();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Cleared before release so the next borrower starts with an empty list.
     */
    public void setList(ArrayList list) {
        list.clear();
        ((SimplePool) parent).release(list);
    }

    /**
     * The child shares this evaluator and reaches unresolved names through this scope as parent.
     */
    public Scope2 createChild() {
        return new Scope2(this, (Evaluator) evaluator);
    }

    public Value evaluate(Value value) {
        return ((Evaluator) evaluator).evaluate(this, value);
    }

    /**
     * Runs each statement by index in turn and stops at the first ControlValue, returning it; with
     * no statements the result is UNDEFINED.
     */
    public Value evaluateAll(com.google.android.gms.internal.measurement.a_2 statements) {
        Value result = Value.UNDEFINED;
        Iterator it = statements.q();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            result = ((Evaluator) evaluator).evaluate(this, statements.m(intValue));
            if (result instanceof ControlValue) {
                break;
            }
        }
        return result;
    }

    /**
     * Walks up the parent chain and throws IllegalArgumentException when no scope holds the name.
     */
    public Value resolveValue(String name) {
        if (((Map) this.values).containsKey(name)) {
            return (Value) ((Map) this.values).get(name);
        }
        Scope2 scope = (Scope2) this.parent;
        if (scope != null) {
            return scope.resolveValue(name);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", name));
    }

    /**
     * Writes only to this scope; a name in reserved is silently left unchanged, and null removes
     * the local binding.
     */
    public void setValue(String name, Value value) {
        if (((Map) this.reserved).containsKey(name)) {
            return;
        }

        if (value == null) {
            ((Map) this.values).remove(name);
        } else {
            ((Map) this.values).put(name, value);
        }
    }
    /**
     * When the name is not local but an ancestor defines it, the write goes to that ancestor
     * instead of shadowing it, before the reserved check here applies.
     */
    public void assignValue(String name, Value value) {
        if (!((Map) this.values).containsKey(name) && ((Scope2) this.parent) != null && ((Scope2) this.parent).isDefined(name)) {
            ((Scope2) this.parent).assignValue(name, value);
            return;
        } else if (((Map) this.reserved).containsKey(name)) {
            return;
        }

        if (value == null) {
            ((Map) this.values).remove(name);
        } else {
            ((Map) this.values).put(name, value);
        }
    }

    /**
     * Checks key presence; the setters remove on null, so a defined name never maps to null.
     */
    public boolean isDefined(String name) {
        if (((Map) this.values).containsKey(name)) {
            return true;
        }
        Scope2 scope = (Scope2) this.parent;
        if (scope != null) {
            return scope.isDefined(name);
        }
        return false;
    }

    /**
     * With 2 this builds the graph mode used by addNode, visit and the list pool; with 3 it builds
     * map containers; any other value builds three pools of 256 and a 32-slot array.
     */
    public Scope2(int i) {
        if (i != 2) {
            if (i != 3) {
                this.parent = new SimplePool(256, 0);
                this.evaluator = new SimplePool(256, 0);
                this.values = new SimplePool(256, 0);
                this.reserved = new Variable[32];
                return;
            }
            this.parent = new ArrayMap();
            this.evaluator = new SparseArray();
            this.values = new LongSparseArray();
            this.reserved = new ArrayMap();
            return;
        }
        this.parent = new SimplePool(10, 1);
        this.evaluator = new SimpleArrayMap();
        this.values = new ArrayList();
        this.reserved = new HashSet();
    }


    /**
     * Stores message, class name and trimmed stack trace, then recurses on the cause, so reserved
     * forms a chain that ends in null.
     */
    public Scope2(Throwable throwable, StackTraceTrimmer factory) {

        this.parent = throwable.getLocalizedMessage();
        this.evaluator = throwable.getClass().getName();
        this.values = factory.trim(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        this.reserved = cause != null ? new Scope2(cause, factory) : null;


    }


    /**
     * Each tracker gets the application context, not the caller's context.
     */
    public Scope2(Context context, TaskExecutor backgroundExecutor) {

        Context applicationContext = context.getApplicationContext();

        this.parent = new BatteryChargingTracker(applicationContext, backgroundExecutor);
        this.evaluator = new BatteryNotLowTracker(applicationContext, backgroundExecutor);

        this.values = new NetworkStateTracker(applicationContext, backgroundExecutor);
        this.reserved = new StorageNotLowTracker(applicationContext, backgroundExecutor);

    }

}
