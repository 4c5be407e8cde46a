/*
 * Lists where a cell stands within a selected date range, plus related marking states.
 */
package com.solnevex.library.widget.timessquare;

public enum RangeState {
  NONE,
  FIRST,
  MIDDLE,
  LAST,

  HAVESELCET,//只选择了开始一个值，还没有结束

  HAVEFIRST,
  HAVEMID,
  HAVELAST
}
