/*
 * Saves an operation data-permission rule (perm_operationrule) from option variables sent by the
 * edit form, and writes permission and security logs around the save.
 * beforeExecuteOperationTransaction runs first. When permission logging is on, it picks the add or
 * modify business type from whether operationrule_id is empty and stores the rule's pre-save log
 * image in the preData and permLogBusiType fields. afterExecuteOperationTransaction then creates
 * or loads the rule, overwrites its fields and saves it. It returns the id in custom data, clears
 * the two rule caches and, when logging is on, builds an after-image that oprEvent2PermLog writes
 * as one log entry. A security log entry is always added last.
 */
package kd.bos.permission.opplugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bd.log.api.model.BDLogInfo;
import kd.bos.bd.log.enums.EnumBDLogType;
import kd.bos.bd.log.helper.BDLogHelper;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.permission.cache.CacheMrg;
import kd.bos.permission.cache.helper.AppHelper;
import kd.bos.permission.cache.helper.ConstantsHelper;
import kd.bos.permission.cache.util.PermCommonUtil;
import kd.bos.permission.log.helper.OprLogHelper;
import kd.bos.permission.log.model.PermLogBusiType;
import kd.bos.permission.log.service.PermLogService;
import kd.bos.permission.log.util.PermLogUtil;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.util.StringUtils;

/**
 * 操作规则编辑界面-保存操作插件
 */
public class OperationRuleEditSaveOp extends AbstractOperationServicePlugIn {
	/**
	 * Pre-save log text, captured before the transaction and read after it; it stays empty when
	 * permission logging is disabled.
	 */
	private String preData = "";
	/**
	 * Set only when logging is enabled; a null value becomes empty busi_from and busi_type strings
	 * in oprEvent2PermLog.
	 */
	private PermLogBusiType permLogBusiType= null;

	private static final Log logger = LogFactory.getLog(OperationRuleEditSaveOp.class);

	@Override
	public void beforeExecuteOperationTransaction(BeforeOperationArgs e) {
		super.beforeExecuteOperationTransaction(e);
		boolean enablePermLog = PermCommonUtil.isEnablePermLog();
		String langStr = RequestContext.get().getLang().name();
		OperateOption option = this.getOption();
		if (enablePermLog) {
			// 获取前置自定义参数operationrule_id
			String preOprId = option.getVariableValue("operationrule_id");
			// An empty operationrule_id means a new rule, so add-save is chosen, otherwise
			// modify-save; afterExecuteOperationTransaction uses the same test to choose between
			// creating and loading.
			permLogBusiType = StringUtils.isEmpty(preOprId)? PermLogService.getPermLogBusiType("opr_add_save"):PermLogService.getPermLogBusiType("opr_modify_save") ;
			
			// 获取旧的日志文本
			preData = OprLogHelper.oprEventImage(preOprId,langStr, false, permLogBusiType, null, null, null);
		} 
	}

	@Override
	public void afterExecuteOperationTransaction(AfterOperationArgs e) {
		final String SYSTEM_TYPE = "bos-permission-formplugin";
		super.afterExecuteOperationTransaction(e);
		OperateOption option = this.getOption();
		boolean enablePermLog = PermCommonUtil.isEnablePermLog();
		String langStr = RequestContext.get().getLang().name();
		//获取功能权限分配控件
		String itemKey=option.getVariableValue("itemKey");
		
		 //页面参数提取
		 String opRuleName = option.getVariableValue("bos_perm_fromview_name");
		 String opType = option.getVariableValue("bos_perm_fromview_opType");
		 String operationKey = option.getVariableValue("bos_perm_fromview_operationKey");
		 String entityTypeNumber = option.getVariableValue("bos_perm_fromview_bizobject");
		 String bizAppId = option.getVariableValue("bos_perm_fromview_bizapp");
		 String filterConditionJson = option.getVariableValue("filterConditionJson");
		 String isPublic=option.getVariableValue("bos_perm_fromview_isPublic");
		 Boolean isPreset= Boolean.valueOf(option.getVariableValue("bos_perm_fromview_isPreset"));
		 
		DynamicObject dynamicObject = null;
		
		// Same variable as in beforeExecuteOperationTransaction, so the log type and the
		// create/load branch always agree.
		String opRuleId = option.getVariableValue("operationrule_id");
		
		//保存数据
		if (StringUtils.isEmpty(opRuleId)) {
			//新增
			//获取参数OperationRuleIdFromFSP
			String ruleId = option.getVariableValue("OperationRuleIdFromFSP");
			//新建操作数据权限规则对象
			dynamicObject = BusinessDataServiceHelper.newDynamicObject("perm_operationrule");
			// An id passed through OperationRuleIdFromFSP is set before saving so the new rule
			// keeps it; when it is null or empty, the id read back after saving is the one the
			// save produced.
			if (ruleId!=null && ruleId.length()!=0){
					dynamicObject.set("id",ruleId);
			}
			
		} else {
			//更新 	
			dynamicObject = BusinessDataServiceHelper.loadSingle(opRuleId,"perm_operationrule");
		}
		// Both paths overwrite every field from the form variables, so an update replaces stored
		// values with whatever was passed; enabled is always forced to true.
		dynamicObject.set("name", opRuleName);
		dynamicObject.set("operation_type", opType);
		dynamicObject.set("operation_key", operationKey);
		dynamicObject.set("rule", filterConditionJson);
		dynamicObject.set("enabled", Boolean.TRUE);
		dynamicObject.set("entitytype", entityTypeNumber);
		dynamicObject.set("bizapp", bizAppId);
		dynamicObject.set("ispublic", isPublic);
		dynamicObject.set("ispreset", isPreset);
		//保存
		SaveServiceHelper.save(dynamicObject.getDataEntityType() ,new Object[]{dynamicObject});
		// Read after saving so a newly created rule reports its persisted id to the caller and to
		// the logs.
		opRuleId = dynamicObject.getString("id");
		//设置返回值	
		Map<String, String> customData = getOperationResult().getCustomData();
		// Custom data may be null, so an empty map is installed before afterSave_opRuleId is put
		// into it.
		if (customData == null) {
			getOperationResult().setCustomData(new HashMap<>(0));
		}
		getOperationResult().getCustomData().put("afterSave_opRuleId", opRuleId);

		// Both caches are cleared after the save so later reads of rules and rule objects see the
		// change.
		CacheMrg.clearCache(CacheMrg.getType4OperationRule());//清除数据权限操作规则缓存
		CacheMrg.clearCache(CacheMrg.getType4OperationRuleObj());//清除数据权限操作规则对象
		
		// The after-image is built from the saved id, and preData is passed in as well so the
		// helper has the old image.
		if (enablePermLog) {
			// 获取保存后的日志文本
			String afterData = OprLogHelper.oprEventImage(opRuleId, langStr, true, permLogBusiType, null, null, preData);

			// 获取按钮api
			String opbtn = ConstantsHelper.getSaveAndAdd();
			

			// itemKey from the form is recorded as the op value.
			oprEvent2PermLog(itemKey, opbtn, opRuleId, opRuleName, preData, afterData, permLogBusiType);
		}
		
		String appIdFromView = option.getVariableValue("appIdFromView");
    	String curLogAppId = AppHelper.getCurAppId("perm_operationrule", appIdFromView);
    	
		// 添加安全日志
        MultiLangEnumBridge opNameLangEnumBridge=new MultiLangEnumBridge("保存","OperationRuleEditPlugin_12",SYSTEM_TYPE);
        MultiLangEnumBridge opDescLangEnumBridge=new MultiLangEnumBridge("特殊数据权限规则：%1$s，保存成功","OperationRuleEditPlugin_13",SYSTEM_TYPE);
        String[] opDescParam=new String[]{ opRuleName };
        // The rule name fills the %1$s placeholder.
        String oldOpDescription=String.format(ResManager.loadKDString("特殊数据权限规则：%1$s，保存成功","OperationRuleEditPlugin_13",SYSTEM_TYPE),opRuleName);
        String opNameZh_CN =new MultiLangEnumBridge("保存","OperationRuleEditPlugin_12",SYSTEM_TYPE).getDescription();
		// Written on every save, whether or not permission logging is enabled.
		PermCommonUtil.addLog("",opNameZh_CN, "perm_operationrule", opRuleId, "1", "save", opNameLangEnumBridge,opDescLangEnumBridge,opDescParam,oldOpDescription,null,null,curLogAppId);
	}
	
	private void oprEvent2PermLog(String op, String opbtn, String opItemId, String opItemName, String preData,
			String afterData, PermLogBusiType permLogBusiType) {
		// Any failure while building or writing the log is caught and logged as a warning, so it
		// never fails an operation whose rule is already saved.
		try {
			String formNum = "perm_operationrule_edit";
			OperateOption option = this.getOption();
			String appIdFromView = option.getVariableValue("appIdFromView");
			// The app is resolved for the edit form from the view's app id, and its cloud id is
			// then read from app metadata.
			String appId = AppHelper.getCurAppId(formNum, appIdFromView);
			String cloudId = AppHelper.getMetaAppInfo(appId).getCloudId();

			Map<String,Object> map = new HashMap<String,Object>();
			map.put("number", PermLogUtil.getPermLogFnumber()); //编码
			map.put("busi_from", null == permLogBusiType?"":permLogBusiType.getBusiTypeDesc());  //业务场景描述
			map.put("busi_type", null == permLogBusiType?"":permLogBusiType.getBusiType());  //业务场景
			map.put("cloud_id", cloudId);
			map.put("app_id", appId);
			map.put("form_identity", formNum);
			map.put("op", op);
			map.put("opbtn", opbtn);
			map.put("interface_method", "kd.bos.permission.formplugin.OperationRuleEditPlugin.oprEvent2PermLog");
			map.put("op_item_id", opItemId);
			map.put("op_item_name", opItemName);
			map.put("pre_data", preData);
			map.put("after_data", afterData);
			
			String entityNum = option.getVariableValue("bos_perm_fromview_bizobject");
			String bizAppId = "";
			// The business app is used only when a business object was given; otherwise an empty
			// string goes to the op_desc helper.
			if(StringUtils.isNotEmpty(entityNum)) {
				bizAppId = option.getVariableValue("bos_perm_fromview_bizapp");
			}
			map.put("op_desc", kd.bos.permission.log.helper.ConstantsHelper.getOprAffectUserDesc(bizAppId,permLogBusiType));
			
			List<Map<String,Object>> list = new ArrayList<>();
			list.add(map);
			
			// The single map is wrapped as a PERM-type log entry.
			BDLogInfo info = new BDLogInfo(EnumBDLogType.PERM.getType(), list, true);
			BDLogHelper.addBDLog(info);
		} catch (Exception e) {
			logger.warn("OperationRuleEditPlugin.oprEvent2PermLog error, opItemId:{}, opItemName:{}", opItemId, opItemName, e);
		}

	}
}
