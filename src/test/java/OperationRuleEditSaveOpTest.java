/*
 * Drives the example host with UTF-8 input lines while capturing stdout, then compares the printed
 * text. Each operation prints its security log line, any BDLog PERM entries when perm logging is
 * on, and then the saved id and the stored row. Rows live in a static store that all tests share,
 * and setUp adds app app1 with cloud cloud1 each time. Captured output builds up over all run
 * calls within one test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kd.bos.permission.cache.CacheMrg;

/** Drives OperationRuleEditSaveOp through the example host, reading what it prints. */
public class OperationRuleEditSaveOpTest {
	/**
	 * Keeps the real stdout so tearDown can restore it.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * JUnit 4 makes a new instance per test, so this buffer starts empty in each test.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Saving a row prints nothing, so captured text starts with the operation's own lines.
		run("entity=bos_devportal_bizapp&id=app1&bizcloud=cloud1");
	}

	@After
	public void tearDown() {
		System.setOut(stdout);
		// Clears the switch so tests that don't set it run with perm logging off.
		System.clearProperty("perm.log.enable");
	}

	/**
	 * Returns all output captured so far in this test, not just this call's, hence the endsWith
	 * checks after a second run.
	 */
	private String run(String lines) throws Exception {
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
		SaveOperationRule.main(null);
		return out.toString("UTF-8");
	}

	/** Variables of a save of rule name: the i-th field is i + name, the filter name. */
	private static String rule(String name) {
		String vars = "appIdFromView=app1&itemKey=btn_save&bos_perm_fromview_isPreset=true&filterConditionJson=" + name;
		String[] fields = {"name", "opType", "operationKey", "bizobject", "bizapp", "isPublic"};
		for (int i = 0; i < fields.length; i++) {
			vars += "&bos_perm_fromview_" + fields[i] + "=" + i + name;
		}
		return vars;
	}

	/**
	 * TreeMap keys print sorted; bizobject lands in entitytype and the filter in rule.
	 */
	private static String saved(String name, String id) {
		return "afterSave_opRuleId=" + id + "\nperm_operationrule{bizapp=4" + name + ", enabled=true, entitytype=3" + name
				+ ", id=" + id + ", ispreset=true, ispublic=5" + name + ", name=0" + name + ", operation_key=2" + name
				+ ", operation_type=1" + name + ", rule=" + name + "}\n";
	}

	@Test
	public void savesNewRule() throws Exception {
		// Seeds both rule caches so the test can see the save empty them.
		CacheMrg.getCache(CacheMrg.getType4OperationRule()).put("k", "v");
		CacheMrg.getCache(CacheMrg.getType4OperationRuleObj()).put("k", "v");
		String text = run(rule("A"));
		// The store generates the id, so the test reads it from the output before building the
		// expected text.
		String id = text.split("afterSave_opRuleId=")[1].split("\n")[0];
		assertEquals("INFO security log [保存, 特殊数据权限规则：0A，保存成功, perm_operationrule, " + id + ", app1]\n"
				+ saved("A", id), text);
		assertTrue(CacheMrg.getCache(CacheMrg.getType4OperationRule()).isEmpty());
		assertTrue(CacheMrg.getCache(CacheMrg.getType4OperationRuleObj()).isEmpty());
		// With OperationRuleIdFromFSP the rule is stored under that id instead of a generated one.
		assertTrue(run(rule("A") + "&OperationRuleIdFromFSP=fsp1").endsWith(saved("A", "fsp1")));
	}

	@Test
	public void savesChangesToRule() throws Exception {
		// The first line creates rule r2; the second, with operationrule_id=r2, saves B's values
		// over it.
		String text = run(rule("A") + "&OperationRuleIdFromFSP=r2\n" + rule("B") + "&operationrule_id=r2");
		assertTrue(text.endsWith(saved("B", "r2")));
	}

	@Test
	public void writesPermLogForAddThenModify() throws Exception {
		System.setProperty("perm.log.enable", "true");
		String[] logs = run(rule("A") + "&OperationRuleIdFromFSP=r3\n" + rule("B") + "&operationrule_id=r3")
				.split("BDLog PERM ");
		// Two entries give three pieces: the text before the first entry, then one piece per save.
		assertEquals(3, logs.length);
		// The add entry's pre_data is empty, because a new rule has no image before it is saved.
		assertTrue(logs[1].contains("busi_type=opr_add_save,") && logs[1].matches("(?s).*pre_data=[,}].*"));
		assertTrue(logs[1].contains("after_data=name=0A;operation_type=1A;"));
		assertTrue(logs[2].contains("busi_type=opr_modify_save,") && logs[2].contains("pre_data=name=0A;"));
		assertTrue(logs[2].contains("after_data=name=0B;") && logs[2].contains("op_item_id=r3,"));
		assertTrue(logs[2].contains("op=btn_save,") && logs[2].contains("cloud_id=cloud1"));
	}

	@Test
	public void unknownAppOnlyWarns() throws Exception {
		System.setProperty("perm.log.enable", "true");
		// The later appIdFromView=none replaces app1 in the option's map, and no app row none
		// exists.
		String text = run(rule("A") + "&OperationRuleIdFromFSP=r4&appIdFromView=none");
		// The failed app lookup is only warned about; the save still completes and the security
		// log names app none.
		assertTrue(text.startsWith("WARN") && text.contains("no bos_devportal_bizapp row none"));
		assertTrue(text.contains("r4, none]\n" + saved("A", "r4")));
	}

	@Test
	public void usesFormAppWithoutAppIdFromView() throws Exception {
		System.setProperty("perm.log.enable", "true");
		// Form metadata rows give app1, and appIdFromView= sets an empty value, so the app comes
		// from the form.
		String text = run("entity=bos_formmeta&id=perm_operationrule&bizappid=app1\nentity=bos_formmeta&"
				+ "id=perm_operationrule_edit&bizappid=app1\n" + rule("A") + "&appIdFromView=");
		assertTrue(text.contains("app_id=app1") && text.contains(", app1]\n"));
	}
}
