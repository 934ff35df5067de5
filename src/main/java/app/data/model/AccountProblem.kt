package app.data.model

/** Resultado que carrega a conta com problema. */
data class AccountProblem(val account: Account) : Outcome
