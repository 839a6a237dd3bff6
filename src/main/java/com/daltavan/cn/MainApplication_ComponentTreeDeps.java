/*
 * Empty package-private class that declares no fields, methods or supertypes.
 */
package com.daltavan.cn;

class MainApplication_ComponentTreeDeps {
}
