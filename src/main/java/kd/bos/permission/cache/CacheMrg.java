/*
 * Keeps one concurrent map per cache type in a static registry. Callers get a type's map by the
 * names the type getters return, and can clear that map in place.
 */
package kd.bos.permission.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 权限缓存管理：每类缓存一个map */
public class CacheMrg {
	private static final Map<String, Map<String, Object>> CACHES = new ConcurrentHashMap<>();

	/** 数据权限操作规则缓存 */
	public static String getType4OperationRule() {
		return "operationrule";
	}

	/** 数据权限操作规则对象缓存 */
	public static String getType4OperationRuleObj() {
		return "operationruleobj";
	}

	public static Map<String, Object> getCache(String type) {
		// computeIfAbsent creates each type's map once, so callers that ask at the same moment
		// share the same map.
		return CACHES.computeIfAbsent(type, k -> new ConcurrentHashMap<>());
	}

	public static void clearCache(String type) {
		// Empties the existing map instead of replacing it, so references taken earlier also see
		// it empty. An unknown type gets an empty map created first.
		getCache(type).clear();
	}
}
