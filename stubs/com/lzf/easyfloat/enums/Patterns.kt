// working replacement for the EasyFloat floating-window library
package com.lzf.easyfloat.enums

enum class ShowPattern { ALL_TIME }

enum class SidePattern { RESULT_HORIZONTAL }
