// working replacement for the EasyFloat floating-window library
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
