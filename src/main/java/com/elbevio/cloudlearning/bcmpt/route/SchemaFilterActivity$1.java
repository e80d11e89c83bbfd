package com.elbevio.cloudlearning.bcmpt.route;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

    class SchemaFilterActivity$1 extends NavCallback
 {
                final SchemaFilterActivity activity;

                SchemaFilterActivity$1(SchemaFilterActivity activity)
                {
                    this.activity = activity;
                }

                /**
                 * Finishes the filter activity once the target arrives. Other outcomes are not
                 * handled here, so the activity stays open.
                 */
                @Override
                public void onArrival(Postcard postcard)
                {
                    activity.finish();
                }
            }
