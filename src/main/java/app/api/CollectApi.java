package app.api;

/**
 * @desc 收藏相关的接口名称的提取
 */
public interface CollectApi {

}
