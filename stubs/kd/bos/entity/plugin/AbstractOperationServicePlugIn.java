// Host platform stand-in: the base of operation plug-ins; the host hands the option in.
package kd.bos.entity.plugin;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;

public abstract class AbstractOperationServicePlugIn {
	private OperateOption option;
	private final OperationResult operationResult = new OperationResult();

	public void setOption(OperateOption option) {
		this.option = option;
	}

	public OperateOption getOption() {
		return option;
	}

	public OperationResult getOperationResult() {
		return operationResult;
	}

	public void beforeExecuteOperationTransaction(BeforeOperationArgs e) {
	}

	public void afterExecuteOperationTransaction(AfterOperationArgs e) {
	}
}
