/*
 * Keeps the known scope qualifiers and a concurrent map of scopes by id, and seeds both with a
 * root Scope2 when constructed.
 */
package scope.registry

import java.util.concurrent.ConcurrentHashMap

import scope.environment.ScopeEnvironment

import scope.qualifier.QualifierName
import scope.qualifier.ScopeKey

import scope.lifecycle.Scope2

class InstanceRegistry(val _koin: ScopeEnvironment) {
  val scopeKeys: HashSet<ScopeKey> = hashSetOf<ScopeKey>()
  val scopesById: ConcurrentHashMap<Any, Scope2> = ConcurrentHashMap<Any, Scope2>()
  val rootScope: Scope2 = Scope2(
    ROOT_QUALIFIER,
    "_root_",
    true,
    _koin

  )

  /**
   * Kotlin runs init after the property initializers above it, so rootScope already exists here.
   */
  init {
    scopeKeys.add(rootScope.qualifier)
    scopesById.put(rootScope.id, rootScope)
  }

  companion object {
    val ROOT_QUALIFIER: QualifierName = QualifierName("_root_")
  }
}
