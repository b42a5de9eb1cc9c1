package engine.resource;

import androidx.annotation.NonNull;

/**
 * getResourceClass() names the type Z that get() returns; both are non-null.
 */
public interface Resource<Z> {

  /**
   * 获得资源类型.
   * @return 返回资源类型
   */
  @NonNull
  Class<Z> getResourceClass();

  /**
   * 获取资源.
   * @return 返回资源
   */
  @NonNull
  Z get();

  /**
   * 获取资源大小.
   * @return 返回资源大小
   */
  int getSize();

  void recycle();
}
