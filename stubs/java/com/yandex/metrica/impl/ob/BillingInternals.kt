// Stand-in for two internals of AppMetrica's billing monitor, which the served AppMetrica (3.16.2)
// lacks, under the names the tree imports: the billing configuration (i_2) and the utilities
// provider (j_2). The tree names the types only.
package com.yandex.metrica.impl.ob

class i_2

interface j_2
