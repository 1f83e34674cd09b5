package si.caltevik.util;

import si.caltevik.zj.Zlistresourcebundle;

/**
 * Traditional Chinese (Hong Kong) texts of the button and prompt keys; the keys are the English
 * texts, and a key not here shows as itself.
 */
public class JetResourceBundle_zh_HK extends Zlistresourcebundle
{
  static final Object[][] zcontents= {
    {"Previous", "\u4e0a\u4e00\u9801"},
    {"Next", "\u4e0b\u4e00\u9801"},
    {"First", "\u7b2c\u4e00\u9801"},
    {"Last", "\u6700\u5f8c\u4e00\u9801"},
    {"Print", "\u5217\u5370"},
    {"Quit", "\u96e2\u958b"},
    {"Goto", "\u8df3\u81f3"},
    {"Refresh", "\u91cd\u65b0\u6574\u7406"},
    {"Delete", "\u522a\u9664"},
    {"Zoom in", "\u653e\u5927"},
  };

  protected Object[][] getContents()
  {
    return zcontents;
  }
}
