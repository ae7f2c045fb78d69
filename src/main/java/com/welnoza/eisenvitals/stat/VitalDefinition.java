package com.welnoza.eisenvitals.stat;

/**
 * Definicao de um vital: chave logica, placeholder que o alimenta
 * e rotulo exibido.
 */
public final class VitalDefinition {

    public final String key;
    public final String placeholder;
    public final String label;

    public VitalDefinition(String key, String placeholder, String label) {
        this.key = key;
        this.placeholder = placeholder;
        this.label = label;
    }

    /**
     * Cria a partir de uma string no formato "key|placeholder|label".
     * Usa limite 3 no split para preservar caracteres '|' dentro do label.
     */
    public static VitalDefinition parse(String raw) {
        // Fewer than two '|' separators leave under three parts and are rejected, while any
        // further '|' stays inside the label.
        String[] parts = raw.split("\\|", 3);
        if (parts.length != 3) {
            throw new IllegalArgumentException("Entrada de statPlaceholders invalida: " + raw);
        }
        // Each part is trimmed, so spaces around the separators are ignored.
        return new VitalDefinition(parts[0].trim(), parts[1].trim(), parts[2].trim());
    }
}
