/*
 * Read-only points redemption record. intime counts seconds, so multiply by 1000 for a millisecond
 * date, e.g. 60 becomes 60000.
 */
package com.app.bean.jf;

//积分兑换记录
public class CompanHistoryListBean {
    private CommodityBean commodity;//兑换的商品
    private int intime;//兑换时间（秒）
    private int integral;//消耗积分

    public CommodityBean getCommodity() {
        return commodity;
    }

    public int getIntime() {
        return intime;
    }

    public int getIntegral() {
        return integral;
    }

    //商品
    public static class CommodityBean {
        private String title;//商品名称

        public String getTitle() {
            return title;
        }
    }
}
