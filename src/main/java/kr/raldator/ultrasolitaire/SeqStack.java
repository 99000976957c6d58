package kr.raldator.ultrasolitaire;

/**
 * A fanned pile whose visible cards move together.
 */
class SeqStack extends GenericAnchor {
}
