package app.api;

/**
 * @desc 商品相关的接口名称的提取
 */
public interface GoodsApi {

}
