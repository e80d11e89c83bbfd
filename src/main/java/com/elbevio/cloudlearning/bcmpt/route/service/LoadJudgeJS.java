/*
 * ARouter provider contract declaring one no-argument, no-result method, loadJudgeJs.
 */
package com.elbevio.cloudlearning.bcmpt.route.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoadJudgeJS extends IProvider{

	void loadJudgeJs();

}
