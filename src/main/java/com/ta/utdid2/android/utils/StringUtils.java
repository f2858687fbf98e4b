/*
 * Holds static string helpers: a polynomial hash and a null-tolerant emptiness test.
 */
package com.ta.utdid2.android.utils;

public class StringUtils
{
  // Base-31 polynomial hash over the characters, same scheme as String.hashCode().
  public static int hashCode(String paramString)
  {
    int i = 0;
    // Calling length() on a null string throws NullPointerException. An empty string skips the
    // loop and returns 0, and int arithmetic wraps on overflow. For example, "ab" gives 97*31+98 =
    // 3105.
    if (paramString.length() > 0)
    {
      char[] arrayOfChar = paramString.toCharArray();
      int k = arrayOfChar.length;
      int j = 0;
      while (i < k)
      {
        j = j * 31 + arrayOfChar[i];
        i += 1;
      }
      return j;
    }
    return 0;
  }
  
  public static boolean isEmpty(String paramString)
  {
    // Unlike hashCode, this returns true for null instead of throwing.
    return (paramString == null) || (paramString.length() <= 0);
  }
}
