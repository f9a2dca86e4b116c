// Plays the host platform: each input line is a platform row (entity=NAME&field=value...)
// or one save operation, its pairs the option's variables.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.bos.permission.opplugin.OperationRuleEditSaveOp;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class SaveOperationRule {
	public static void main(String[] args) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Each line is handled on its own with a fresh option. Rows stored by earlier lines stay
		// in the static store for later lines.
		for (String line; (line = in.readLine()) != null;) {
			OperateOption option = OperateOption.create();
			DynamicObject row = null;
			// Pairs before an entity pair go to the option; pairs after it become fields of the
			// new row, stored as strings.
			for (String pair : line.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv[0].equals("entity")) {
					row = BusinessDataServiceHelper.newDynamicObject(kv[1]);
				} else if (row != null) {
					row.set(kv[0], kv[1]);
				} else {
					// A repeated variable name keeps its last value.
					option.setVariableValue(kv[0], kv[1]);
				}
			}
			if (row != null) {
				// An entity line only stores its row and runs no operation; a row without an id
				// gets a generated one.
				SaveServiceHelper.save(row.getDataEntityType(), new Object[]{row});
				continue;
			}
			OperationRuleEditSaveOp op = new OperationRuleEditSaveOp();
			op.setOption(option);
			// The before hook runs ahead of the after hook, the order the host uses around the
			// transaction.
			op.beforeExecuteOperationTransaction(new BeforeOperationArgs());
			op.afterExecuteOperationTransaction(new AfterOperationArgs());
			// The saved id is read back from the result's custom data, then the stored rule row is
			// printed for the test to compare.
			String id = op.getOperationResult().getCustomData().get("afterSave_opRuleId");
			System.out.println("afterSave_opRuleId=" + id);
			System.out.println(BusinessDataServiceHelper.loadSingle(id, "perm_operationrule"));
		}
	}
}
